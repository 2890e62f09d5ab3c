<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增用户</title></head>
<body>
<h1>新增用户</h1>
<p><a href="${mvc}/page/toUserPage.do">用户管理</a></p>
<%-- insertUser.do answers JSON {isOk, msg}; the first password is the login name;
     roles = the checked arids joined by ',' --%>
<form method="post" action="${mvc}/page/insertUser.do"
	onsubmit="var a = []; for (var b of this.querySelectorAll('input[name=arid]:checked')) a.push(b.value); this.roles.value = a.join(',');">
	<p>登录名称: <input type="text" name="userId"/></p>
	<p>用户名称: <input type="text" name="userName"/></p>
	<p>手机号码: <input type="text" name="mobile"/></p>
	<p>邮箱: <input type="text" name="email"/></p>
	<input type="hidden" name="roles"/>
	<p>角色:
	<c:forEach items="${roleList}" var="r">
		<label><input type="checkbox" name="arid" value="${r.arid}"/> <c:out value="${r.name}"/></label>
	</c:forEach></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
