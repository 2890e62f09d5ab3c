<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编辑角色</title></head>
<body>
<h1>编辑角色</h1>
<p><a href="${mvc}/page/toRolePage.do">角色管理</a></p>
<%-- updateRole.do answers JSON {isOk, msg}; the role code stays --%>
<form method="post" action="${mvc}/page/updateRole.do">
	<input type="hidden" name="arid" value="${adminRole.arid}"/>
	<p>角色编码: <input type="text" name="roleCode" value="<c:out value="${adminRole.roleCode}"/>" readonly/></p>
	<p>角色名称: <input type="text" name="name" value="<c:out value="${adminRole.name}"/>"/></p>
	<p>类型: <input type="text" name="type" value="${adminRole.type}"/></p>
	<p>状态: ${adminRole.status == 1 ? '启用' : '停用'}</p>
	<button type="submit">保存</button>
</form>
</body>
</html>
