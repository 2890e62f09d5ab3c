<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>修改服务费用</title></head>
<body>
<h1>修改服务费用</h1>
<form method="post" action="${mvc}/page/updateServiceCost.do">
	<input type="hidden" name="id" value="<c:out value="${result_bean.id}"/>"/>
	<p>SKU: <input type="text" name="sku" value="<c:out value="${result_bean.sku}"/>"/></p>
	<p>类型: <input type="text" name="type" value="<c:out value="${result_bean.type}"/>"/></p>
	<p>费用: <input type="text" name="cost" value="<c:out value="${result_bean.cost}"/>"/></p>
	<p>城市等级: <c:out value="${result_bean.cityLevel}"/> 门店星级: <c:out value="${result_bean.level}"/></p>
	<button type="submit">保存</button>
</form>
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
