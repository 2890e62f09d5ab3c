<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务费用</title></head>
<body>
<h1>服务费用</h1>
<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
<%-- the list answers JSON {isOk, msg, result: page of cost rows} --%>
<form method="post" action="${mvc}/page/doSearchServiceCost.do">
	<p>SKU: <input type="text" name="sku"/>
	页码: <input type="text" name="cur_page" value="1"/> 每页: <input type="text" name="page_size" value="10"/>
	<button type="submit">查询</button></p>
</form>
<p><a href="${mvc}/page/toAddServiceCostPage.do">添加费用</a>
| <a href="${mvc}/page/toServiceCostRulePage.do">扩展费用</a>
| <a href="${mvc}/page/toRuleCostPage.do">费用规则</a>
| <a href="${mvc}/page/toAddServiceCostImport.do">导入费用表</a>
| <a href="${mvc}/page/toAddServiceCostOutport.do">导出费用表</a></p>
<form method="post" action="${mvc}/page/toEditServiceCostPage.do">
	<p>修改 id: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>
<form method="post" action="${mvc}/page/delServiceCost.do">
	<p>删除 id: <input type="text" name="id"/> <input type="hidden" name="isDel" value="1"/> <button type="submit">删除</button></p>
</form>
<form method="post" action="${mvc}/page/toServiceCostDetailPage.do">
	<p>扩展费用详情 SKU: <input type="text" name="sku"/> <button type="submit">详情</button></p>
</form>
</body>
</html>
