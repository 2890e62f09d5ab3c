<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>分配门店</title></head>
<body>
<h1>分配门店 (订单ID <c:out value="${id}"/>)</h1>
<table border="1">
	<tr><th>门店编码</th><th>门店名称</th><th>省</th><th>市</th><th>区</th><th>地址</th></tr>
	<c:forEach items="${storeList}" var="s">
	<tr><td><c:out value="${s.storeCode}"/></td><td><c:out value="${s.storeName}"/></td><td><c:out value="${s.provinceName}"/></td>
		<td><c:out value="${s.cityName}"/></td><td><c:out value="${s.districtName}"/></td><td><c:out value="${s.address}"/></td></tr>
	</c:forEach>
</table>
<form method="post" action="${mvc}/page/orderCancel.do">驳回此订单 <input type="hidden" name="ids" value="<c:out value="${id}"/>"/> <button type="submit">驳回</button></form>
<p><a href="${mvc}/page/toOmsOrderPage.do">返回订单列表</a></p>
</body>
</html>
