<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>节点管理</title></head>
<body>
<h1>节点管理</h1>
<p><a href="${mvc}/index.do">控制台</a></p>

<%-- doSearchNode.do answers JSON {isOk, msg, result: {list: nodes, parents before their children}} --%>
<h2>查询</h2>
<form method="post" action="${mvc}/page/doSearchNode.do">
	<p>节点编码: <input type="text" name="code"/> 节点名称: <input type="text" name="name"/>
	状态: <select name="status"><option value="">全部</option><option value="1">启用</option><option value="0">停用</option></select></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
	<button type="submit">查询 (JSON)</button> <button type="submit" formaction="${mvc}/page/toNodePage2.do">查询 (列表)</button></p>
</form>

<%-- list: the nodes of /page/toNodePage2.do, parents before their children --%>
<c:if test="${not empty list}">
<table border="1">
	<tr><th>anid</th><th>上级</th><th>编码</th><th>名称</th><th>类型</th><th>显示</th><th>排序</th><th>层级</th><th>crumb</th><th>状态</th></tr>
	<c:forEach items="${list}" var="n">
	<tr><td>${n.anid}</td><td>${n.parentId}</td><td><c:out value="${n.code}"/></td><td><c:out value="${n.name}"/></td><td>${n.type == 1 ? '菜单' : '按钮'}</td>
		<td>${n.menuShow}</td><td>${n.sort}</td><td>${n.level}</td><td>${n.crumb}</td><td>${n.status == 1 ? '启用' : '停用'}</td></tr>
	</c:forEach>
</table>
</c:if>

<c:if test="${DATA_BTN['NODE_ADD'] != null}">
<h2>新增节点</h2>
<form method="get" action="${mvc}/page/addNode.do">
	<p>上级节点 anid (0 = 顶级): <input type="text" name="parentId" value="0"/> <button type="submit">新增</button></p>
</form>
</c:if>

<c:if test="${DATA_BTN['NODE_EDIT'] != null}">
<h2>编辑节点</h2>
<form method="get" action="${mvc}/page/editNode.do">
	<p>节点 anid: <input type="text" name="anid"/> 上级节点 anid: <input type="text" name="parentId" value="0"/> <button type="submit">编辑</button></p>
</form>
</c:if>

<c:if test="${DATA_BTN['NODE_STATUS'] != null}">
<h2>启用/停用节点</h2>
<form method="post" action="${mvc}/page/updateNodeStatus.do">
	<p>节点 anid: <input type="text" name="anid"/>
	<select name="status"><option value="1">启用</option><option value="0">停用</option></select> <button type="submit">保存</button></p>
</form>
</c:if>
</body>
</html>
