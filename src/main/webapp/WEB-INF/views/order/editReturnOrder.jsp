<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>部分退货</title></head>
<body>
<h1>部分退货 <c:out value="${id}"/></h1>
<p><a href="${mvc}/page/toServiceOrderPage.do">服务单</a></p>

<%-- the goods lines with their ids and returned counts: JSON {isOk, msg, result} --%>
<form method="post" action="${mvc}/page/doSearchServiceReturnOrderGoods.do" target="answer">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${id}"/>"/>
	<input type="hidden" name="cur_page" value="1"/><input type="hidden" name="page_size" value="100"/>
	<button type="submit">商品</button>
</form>

<%-- json: the returned count per goods line, e.g. [{"id":123,"returnNumber":1}] --%>
<form method="post" action="${mvc}/page/updateServiceReturnOrder.do" target="answer">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${id}"/>"/>
	<p>退货数量 (json): <input type="text" name="json" size="60"/></p>
	<button type="submit">退货</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:15em"></iframe>
</body>
</html>
