<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改密码</title></head>
<body>
<h1>修改密码</h1>
<p><a href="${mvc}/page/toUserPage.do">用户管理</a></p>
<%-- updatePassword.do answers JSON {isOk, msg}; 6-20 characters with letters and digits --%>
<form method="post" action="${mvc}/page/updatePassword.do">
	<input type="hidden" name="uid" value="<c:out value="${uid}"/>"/>
	<p>用户 uid: <c:out value="${uid}"/></p>
	<p>新密码: <input type="password" name="password"/></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
