<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>扩展费用详情</title></head>
<body>
<h1>扩展费用详情</h1>
<p>SKU: <c:out value="${sku}"/></p>
<table border="1">
<tr><th>id</th><td><c:out value="${result_bean.id}"/></td></tr>
<tr><th>SKU</th><td><c:out value="${result_bean.sku}"/></td></tr>
<tr><th>商品名称</th><td><c:out value="${result_bean.skuName}"/></td></tr>
<tr><th>省</th><td><c:out value="${result_bean.province}"/></td></tr>
<tr><th>市</th><td><c:out value="${result_bean.city}"/></td></tr>
<tr><th>区</th><td><c:out value="${result_bean.district}"/></td></tr>
<tr><th>门店星级</th><td><c:out value="${result_bean.level}"/></td></tr>
<tr><th>类型</th><td><c:out value="${result_bean.type}"/></td></tr>
<tr><th>费用</th><td><c:out value="${result_bean.cost}"/></td></tr>
<tr><th>已删除</th><td><c:out value="${result_bean.isDel}"/></td></tr>
</table>
</body>
</html>
