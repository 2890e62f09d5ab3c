<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导出服务费用表</title></head>
<body>
<h1>导出服务费用表</h1>
<form method="post" action="${mvc}/page/downloadCostSyn.do">
	<p>导出费用表 SKU: <input type="text" name="sku"/> <button type="submit">导出</button></p>
</form>
</body>
</html>
