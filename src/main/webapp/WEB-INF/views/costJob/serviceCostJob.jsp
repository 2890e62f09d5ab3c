<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务费率</title></head>
<body>
<h1>服务费率</h1>
<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
<%-- the list answers JSON {isOk, msg, result: page of rate rows} --%>
<form method="post" action="${mvc}/page/doSearchServiceCostJob.do">
	<p>类型: <input type="text" name="type"/> SKU: <input type="text" name="sku"/> 品牌: <input type="text" name="beand"/>
	页码: <input type="text" name="cur_page" value="1"/> 每页: <input type="text" name="page_size" value="10"/>
	<button type="submit">查询</button></p>
</form>
<p><a href="${mvc}/page/getAllBrand.do">品牌列表 (JSON)</a>
| <a href="${mvc}/page/toimportCostJob.do">导入费率表</a>
| <a href="${mvc}/page/toAddServiceCostJobImport.do">导入SKU服务费</a></p>
<form method="post" action="${mvc}/page/downloadRate.do">
	<p>导出费率 品牌: <input type="text" name="beand"/> <button type="submit">导出</button></p>
</form>
</body>
</html>
