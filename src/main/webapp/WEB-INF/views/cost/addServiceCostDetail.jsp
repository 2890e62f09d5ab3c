<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>按区域添加扩展费用</title></head>
<body>
<h1>按区域添加扩展费用</h1>
<form method="post" action="${mvc}/page/addServiceCostDetail.do">
	<p>SKU: <input type="text" name="sku" value="<c:out value="${sku}"/>"/></p>
	<p>商品名称: <input type="text" name="skuName"/></p>
	<p>费用: <input type="text" name="cost"/></p>
	<p>省: <input type="text" name="province"/> 市: <input type="text" name="city"/> 区: <input type="text" name="district"/></p>
	<button type="submit">保存</button>
</form>
<p>已有费用 (result_list): <c:out value="${result_list.size()}"/> 条</p>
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
