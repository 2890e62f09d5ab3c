<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<c:set var="tabStatus" value="6"/>
<c:set var="tabType" value=""/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>已拒绝订单</title></head>
<body>
<h1>已拒绝订单</h1>
<%@ include file="omsOrderForms.jspf" %>
</body>
</html>
