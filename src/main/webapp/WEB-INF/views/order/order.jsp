<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<c:set var="tabStatus" value=""/>
<c:set var="tabType" value=""/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单管理</title></head>
<body>
<h1>订单管理</h1>
<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
<%@ include file="omsOrderForms.jspf" %>
</body>
</html>
