<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>测试</title></head>
<body>
<h1>测试页面</h1>
<p>移动端页面可以正常打开。</p>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
