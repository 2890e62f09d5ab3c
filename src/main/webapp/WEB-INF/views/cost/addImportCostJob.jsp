<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入服务费率表</title></head>
<body>
<h1>导入服务费率表</h1>
<%-- columns as the rate export: 门店类型, 品牌, 规格, 商品编码, 普通服务费, 特殊服务费, 门店星级, 城市等级, 服务费率; replaces the whole rate table; the JSON answer {isOk, msg} shows in the frame below --%>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelCostJob.do" enctype="multipart/form-data" target="answer">
	<p>Excel文件: <input type="file" name="infoExcel"/></p>
	<button type="submit">导入</button>
</form>
<iframe name="answer" title="导入结果"></iframe>
<form method="post" action="${mvc}/page/downloadRate.do">
	<p>导出费率 品牌: <input type="text" name="beand"/> <button type="submit">导出</button></p>
</form>
</body>
</html>
