<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>编辑节点</title></head>
<body>
<h1>编辑节点</h1>
<p><a href="${mvc}/page/toNodePage.do">节点管理</a></p>
<%-- updateNode.do answers JSON {isOk, msg}; a code used by another node is refused --%>
<form method="post" action="${mvc}/page/updateNode.do">
	<input type="hidden" name="anid" value="${adminNode.anid}"/>
	<p>上级节点: <c:out value="${parentId}"/> <c:out value="${parentName}"/> 层级: ${adminNode.level} crumb: ${adminNode.crumb}</p>
	<p>节点编码: <input type="text" name="code" value="<c:out value="${adminNode.code}"/>"/></p>
	<p>节点名称: <input type="text" name="name" value="<c:out value="${adminNode.name}"/>"/></p>
	<p>类型: <select name="type"><option value="1">菜单</option><option value="2" ${adminNode.type == 2 ? 'selected' : ''}>按钮</option></select></p>
	<p>菜单显示: <select name="menuShow"><option value="1">显示</option><option value="0" ${adminNode.menuShow == 0 ? 'selected' : ''}>不显示</option></select></p>
	<p>图标: <input type="text" name="logoPicture" value="<c:out value="${adminNode.logoPicture}"/>"/></p>
	<p>排序: <input type="text" name="sort" value="${adminNode.sort}"/></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
