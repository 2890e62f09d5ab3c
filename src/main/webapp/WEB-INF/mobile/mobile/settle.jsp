<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>结算</title></head>
<body>
<h1>结算</h1>
<ul>
	<li><a href="${mvc}/page/settlelist.do?id=4a">对账单</a></li>
	<li><a href="${mvc}/page/settlelist.do?id=4b">结算单</a></li>
	<li><a href="${mvc}/page/settlePage.do">应收款</a></li>
	<li><a href="${mvc}/page/account.do">记账</a></li>
</ul>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
