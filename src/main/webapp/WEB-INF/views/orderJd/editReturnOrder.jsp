<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>部分退货</title></head>
<body>
<h1>部分退货</h1>
<p>订单编号: <c:out value="${id}"/></p>
<form method="post" action="${mvc}/page/doSearchReturnOrderGoods.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value='${id}'/>">
	<button type="submit">订单商品</button>
</form>
<form method="post" action="${mvc}/page/updateReturnOrder.do">
	<input type="hidden" name="id" value="<c:out value='${id}'/>">
	退货数量 <input name="returnNumber"> <button type="submit">退货</button>
</form>
</body>
</html>
