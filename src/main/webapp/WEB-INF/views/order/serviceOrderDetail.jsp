<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<c:set var="sn" value="${empty serviceOrderSn ? param.serviceOrderSn : serviceOrderSn}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务单明细</title></head>
<body>
<h1>服务单明细 <c:out value="${sn}"/></h1>
<p><a href="${mvc}/page/toServiceOrderPage.do">服务单</a></p>
<c:if test="${not empty omsOrderSn}"><p>订单编号 (omsOrderSn): <c:out value="${omsOrderSn}"/></p></c:if>
<c:if test="${not empty result_bean}"><p>服务单 (result_bean): <c:out value="${result_bean}"/></p></c:if>

<%-- the goods of the service order: JSON {isOk, msg, result: page of goods lines} --%>
<form method="post" action="${mvc}/page/doSearchServiceOrderGoods.do" target="answer">
	<p>服务单号: <input type="text" name="serviceOrderSn" value="<c:out value="${sn}"/>"/>
	页码: <input type="number" name="cur_page" value="1"/> 每页: <input type="number" name="page_size" value="10"/></p>
	<button type="submit">查询商品</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:20em"></iframe>
</body>
</html>
