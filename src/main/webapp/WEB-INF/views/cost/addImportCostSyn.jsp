<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入服务费用表</title></head>
<body>
<h1>导入服务费用表</h1>
<%-- columns: SKU, 门店类型 (MCR/TYREPLUS), 城市等级, 门店星级 (1-5), 服务费用; saved row by row up to the first bad row; the JSON answer {isOk, msg} shows in the frame below --%>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelCostSyn.do" enctype="multipart/form-data" target="answer">
	<p>Excel文件: <input type="file" name="infoExcel"/></p>
	<button type="submit">导入</button>
</form>
<iframe name="answer" title="导入结果"></iframe>
<form method="post" action="${mvc}/page/downloadCostSyn.do">
	<p>导出费用表 SKU: <input type="text" name="sku"/> <button type="submit">导出</button></p>
</form>
</body>
</html>
