<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入SKU服务费</title></head>
<body>
<h1>导入SKU服务费</h1>
<%-- columns: SKU, 城市等级, 门店星级 (1-5), (unused), 服务费用; a SKU already in the rate table is refused; the JSON answer {isOk, msg} shows in the frame below --%>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelJob.do" enctype="multipart/form-data" target="answer">
	<p>Excel文件: <input type="file" name="infoExcel"/></p>
	<button type="submit">导入</button>
</form>
<iframe name="answer" title="导入结果"></iframe>
</body>
</html>
