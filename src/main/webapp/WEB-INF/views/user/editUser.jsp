<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编辑用户</title></head>
<body>
<h1>编辑用户</h1>
<p><a href="${mvc}/page/toUserPage.do">用户管理</a></p>
<%-- updateUser.do answers JSON {isOk, msg}; the user's roles are replaced by the checked ones
     (roleStr holds the current arids: <c:out value="${roleStr}"/>) --%>
<form method="post" action="${mvc}/page/updateUser.do"
	onsubmit="var a = []; for (var b of this.querySelectorAll('input[name=arid]:checked')) a.push(b.value); this.roles.value = a.join(',');">
	<input type="hidden" name="uid" value="${adminUser.uid}"/>
	<p>登录名称: <input type="text" name="userId" value="<c:out value="${adminUser.userId}"/>" readonly/></p>
	<p>用户名称: <input type="text" name="userName" value="<c:out value="${adminUser.userName}"/>"/></p>
	<p>手机号码: <input type="text" name="mobile" value="<c:out value="${adminUser.mobile}"/>"/></p>
	<p>邮箱: <input type="text" name="email" value="<c:out value="${adminUser.email}"/>"/></p>
	<input type="hidden" name="roles" value="<c:out value="${roleStr}"/>"/>
	<p>角色:
	<c:forEach items="${roleList}" var="r">
		<c:set var="has" value="false"/>
		<c:forEach items="${aridList}" var="a"><c:if test="${a == r.arid}"><c:set var="has" value="true"/></c:if></c:forEach>
		<label><input type="checkbox" name="arid" value="${r.arid}" ${has ? 'checked' : ''}/> <c:out value="${r.name}"/></label>
	</c:forEach></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
