<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增角色</title></head>
<body>
<h1>新增角色</h1>
<p><a href="${mvc}/page/toRolePage.do">角色管理</a></p>
<%-- insertRole.do answers JSON {isOk, msg}; a blank or existing role code is refused --%>
<form method="post" action="${mvc}/page/insertRole.do">
	<p>角色编码: <input type="text" name="roleCode"/></p>
	<p>角色名称: <input type="text" name="name"/></p>
	<p>类型: <input type="text" name="type" value="1"/></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
