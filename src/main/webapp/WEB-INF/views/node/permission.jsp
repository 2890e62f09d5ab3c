<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>角色授权</title></head>
<body>
<h1>角色授权: <c:out value="${adminRole.name}"/> (<c:out value="${adminRole.roleCode}"/>)</h1>
<p><a href="${mvc}/page/toRolePage.do">角色管理</a> <a href="${mvc}/page/getTree.do?arid=${arid}">节点树 (JSON)</a></p>
<%-- savePermission.do replaces the role's grants with the nodes of anidStr (anids joined by ','),
     answers JSON {isOk, msg} --%>
<form method="post" action="${mvc}/page/savePermission.do"
	onsubmit="var a = []; for (var b of this.querySelectorAll('input[name=anid]:checked')) a.push(b.value); this.anidStr.value = a.join(',');">
	<input type="hidden" name="arid" value="<c:out value="${arid}"/>"/>
	<input type="hidden" name="anidStr"/>
	<ul>
	<c:forEach items="${list}" var="t">
		<li><label><input type="checkbox" name="anid" value="${t.id}" ${t.checked ? 'checked' : ''}/> <c:out value="${t.name}"/></label> (anid ${t.id}, 上级 ${t.parentId})</li>
	</c:forEach>
	</ul>
	<button type="submit">保存</button>
</form>
</body>
</html>
