<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>添加服务费用</title></head>
<body>
<h1>添加服务费用</h1>
<form method="post" action="${mvc}/page/addServiceCost.do">
	<p>SKU: <input type="text" name="sku"/></p>
	<p>城市等级: <input type="text" name="cityLevel"/></p>
	<p>门店星级: <input type="text" name="level"/></p>
	<p>费用: <input type="text" name="cost"/></p>
	<button type="submit">保存</button>
</form>
<h2>已有费用 (result_list)</h2>
<table border="1">
<tr><th>id</th><th>SKU</th><th>城市等级</th><th>门店星级</th><th>费用</th></tr>
<c:forEach items="${result_list}" var="r">
	<tr><td><c:out value="${r.id}"/></td><td><c:out value="${r.sku}"/></td><td><c:out value="${r.cityLevel}"/></td><td><c:out value="${r.level}"/></td><td><c:out value="${r.cost}"/></td></tr>
</c:forEach>
</table>
<h2>省份 (areaList)</h2>
<ul>
<c:forEach items="${areaList}" var="a">
	<li><c:out value="${a.areaId}"/> <c:out value="${a.areaCnameFull}"/></li>
</c:forEach>
</ul>
<%-- the children of an area (city, district), as JSON --%>
<form method="post" action="${mvc}/page/doSearchArea.do">
	<p>下级区域 parentId: <input type="text" name="parentId"/> <button type="submit">查询</button></p>
</form>
</body>
</html>
