<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>等级扩展费用</title></head>
<body>
<h1>等级扩展费用</h1>
<%-- the list answers JSON {isOk, msg, result: page of extended cost rows} --%>
<form method="post" action="${mvc}/page/doSearchServiceCostExtendT.do">
	<p>SKU: <input type="text" name="sku"/>
	页码: <input type="text" name="cur_page" value="1"/> 每页: <input type="text" name="page_size" value="10"/>
	<button type="submit">查询</button></p>
</form>
<form method="post" action="${mvc}/page/delServiceCostExtend.do">
	<p>删除 id: <input type="text" name="id"/> <input type="hidden" name="isDel" value="1"/> <button type="submit">删除</button></p>
</form>
<form method="post" action="${mvc}/page/toAddServiceCostDetailPageDengji.do">
	<p>按等级添加 SKU: <input type="text" name="sku"/> <button type="submit">添加</button></p>
</form>
</body>
</html>
