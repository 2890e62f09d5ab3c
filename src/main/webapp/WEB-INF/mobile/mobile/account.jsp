<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>记账</title></head>
<body>
<h1>待记账服务单</h1>
<p>数量 (cnt): <c:out value="${cnt}"/></p>
<table border="1">
	<tr><th>服务单号</th><th>订单号</th><th>门店</th><th>安装时间</th><th>服务费</th></tr>
	<c:forEach items="${orderList}" var="o">
	<tr><td><c:out value="${o.serviceOrderSn}"/></td><td><c:out value="${o.omsOrderSn}"/></td><td><c:out value="${o.shopCode}"/></td>
		<td><fmt:formatDate value="${o.installTime}" pattern="yyyy-MM-dd"/></td><td><c:out value="${o.serviceAmount}"/></td></tr>
	</c:forEach>
</table>
<h2>生成本月结算单</h2>
<form method="post" action="${mvc}/page/accountSettle.do"><button type="submit">结算</button></form>
<p><a href="${mvc}/page/settle.do">返回结算</a></p>
</body>
</html>
