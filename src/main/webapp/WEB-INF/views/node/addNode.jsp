<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>新增节点</title></head>
<body>
<h1>新增节点</h1>
<p><a href="${mvc}/page/toNodePage.do">节点管理</a></p>
<%-- insertNode.do answers JSON {isOk, msg}; level and crumb follow from the parent --%>
<form method="post" action="${mvc}/page/insertNode.do">
	<input type="hidden" name="parentId" value="<c:out value="${parentId}"/>"/>
	<p>上级节点: <c:out value="${parentId}"/> <c:out value="${parentName}"/></p>
	<p>节点编码: <input type="text" name="code"/></p>
	<p>节点名称: <input type="text" name="name"/></p>
	<p>类型: <select name="type"><option value="1">菜单</option><option value="2">按钮</option></select></p>
	<p>菜单显示: <select name="menuShow"><option value="1">显示</option><option value="0">不显示</option></select></p>
	<p>图标: <input type="text" name="logoPicture"/></p>
	<p>排序: <input type="text" name="sort" value="0"/></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
