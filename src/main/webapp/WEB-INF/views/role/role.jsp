<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>角色管理</title></head>
<body>
<h1>角色管理</h1>
<p><a href="${mvc}/index.do">控制台</a></p>

<%-- doSearchRole.do answers JSON {isOk, msg, result: {list: roles, 10 a page}} --%>
<h2>查询</h2>
<form method="post" action="${mvc}/page/doSearchRole.do">
	<p>角色编码: <input type="text" name="roleCode"/> 角色名称: <input type="text" name="name"/>
	状态: <select name="status"><option value="">全部</option><option value="1">启用</option><option value="0">停用</option></select></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/> <button type="submit">查询</button></p>
</form>

<c:if test="${DATA_BTN['ROLE_ADD'] != null}">
<p><a href="${mvc}/page/addRolePage.do">新增角色</a></p>
</c:if>

<c:if test="${DATA_BTN['ROLE_EDIT'] != null}">
<h2>编辑角色</h2>
<form method="get" action="${mvc}/page/editRolePage.do">
	<p>角色 arid: <input type="text" name="arid"/> <button type="submit">编辑</button></p>
</form>
</c:if>

<c:if test="${DATA_BTN['ROLE_STATUS'] != null}">
<h2>启用/停用角色</h2>
<form method="post" action="${mvc}/page/updateRoleStatus.do">
	<p>角色 arid: <input type="text" name="arid"/>
	<select name="status"><option value="1">启用</option><option value="0">停用</option></select> <button type="submit">保存</button></p>
</form>
</c:if>

<c:if test="${DATA_BTN['ROLE_PERMISSION'] != null}">
<h2>角色授权</h2>
<form method="get" action="${mvc}/page/toPermissionPage.do">
	<p>角色 arid: <input type="text" name="arid"/> <button type="submit">授权</button></p>
</form>
</c:if>
</body>
</html>
