<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>用户管理</title></head>
<body>
<h1>用户管理</h1>
<p><a href="${mvc}/index.do">控制台</a></p>

<%-- doSearchUser.do answers JSON {isOk, msg, result: {list: users with their role names, 10 a page}} --%>
<h2>查询</h2>
<form method="post" action="${mvc}/page/doSearchUser.do">
	<p>登录名称: <input type="text" name="userId"/> 用户名称: <input type="text" name="userName"/>
	状态: <select name="status"><option value="">全部</option><option value="1">启用</option><option value="2">停用</option></select></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/> <button type="submit">查询</button></p>
</form>

<c:if test="${DATA_BTN['USER_ADD'] != null}">
<p><a href="${mvc}/page/addUserPage.do">新增用户</a></p>
</c:if>

<c:if test="${DATA_BTN['USER_EDIT'] != null}">
<h2>编辑用户</h2>
<form method="get" action="${mvc}/page/editUserPage.do">
	<p>用户 uid: <input type="text" name="uid"/> <button type="submit">编辑</button></p>
</form>
</c:if>

<%-- a stopped user (status 2) is refused at login as locked --%>
<c:if test="${DATA_BTN['USER_STATUS'] != null}">
<h2>启用/停用用户</h2>
<form method="post" action="${mvc}/page/updateUserStatus.do">
	<p>用户 uid: <input type="text" name="uid"/>
	<select name="status"><option value="1">启用</option><option value="2">停用</option></select> <button type="submit">保存</button></p>
</form>
</c:if>

<c:if test="${DATA_BTN['USER_PASSWORD'] != null}">
<h2>修改密码</h2>
<form method="get" action="${mvc}/page/editPasswordPage.do">
	<p>用户 uid: <input type="text" name="uid"/> <button type="submit">修改密码</button></p>
</form>
</c:if>
</body>
</html>
