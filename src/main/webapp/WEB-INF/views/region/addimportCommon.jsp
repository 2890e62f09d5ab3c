<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入城市等级</title></head>
<body>
<h1>导入城市等级</h1>
<%-- the exported sheet (城市编号, 省份, 城市, 城市(别名), 城市等级) after editing alias and level; every row is
     checked before any is saved (unknown city code: nothing is saved); JSON {isOk, msg} below --%>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelCommon.do" enctype="multipart/form-data" target="answer">
	<p>Excel文件: <input type="file" name="infoExcel" accept=".xls,.xlsx"/> <button type="submit">导入</button></p>
</form>
<iframe name="answer" title="导入结果"></iframe>
<p><a href="${mvc}/page/toServiceCostRegionLevel.do">返回列表</a></p>
</body>
</html>
