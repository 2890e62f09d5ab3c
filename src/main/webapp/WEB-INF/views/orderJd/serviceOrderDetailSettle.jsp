<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>京东结算单明细</title></head>
<body>
<h1>京东结算单明细</h1>
<p>订单编号: <c:out value="${omsOrderSn}"/> 服务单号: <c:out value="${serviceOrderSn}"/> 服务费用: <c:out value="${result_bean.serviceAmount}"/></p>
<form method="post" action="${mvc}/page/doSearchServiceOrderSettle.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value='${omsOrderSn}'/>">
	页 <input name="cur_page" value="1"> 每页 <input name="page_size" value="20">
	<button type="submit">查询结算单明细</button>
</form>
</body>
</html>
