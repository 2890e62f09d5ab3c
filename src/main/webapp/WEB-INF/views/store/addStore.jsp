<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>添加门店</title></head>
<body>
<h1>添加门店</h1>
<form method="post" action="${mvc}/page/addStore.do">
	<p>门店名称: <input type="text" name="storeName" value="<c:out value="${result_bean.storeName}"/>"/></p>
	<p>门店编码: <input type="text" name="storeCode" value="<c:out value="${result_bean.storeCode}"/>"/></p>
	<p>门店星级: <input type="text" name="level" value="<c:out value="${result_bean.level}"/>"/></p>
	<p>每日接单量: <input type="text" name="quantity" value="<c:out value="${result_bean.quantity}"/>"/></p>
	<p>排班: <input type="text" name="schedule" value="<c:out value="${result_bean.schedule}"/>"/></p>
	<p>自开票 (1/0): <input type="text" name="isInvoice" value="<c:out value="${result_bean.isInvoice}"/>"/></p>
	<p>服务 (1/0): <input type="text" name="isService" value="<c:out value="${result_bean.isService}"/>"/></p>
	<button type="submit">保存</button>
</form>
<p>已有门店 (result_list): <c:out value="${result_list.size()}"/> 家</p>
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
