<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入门店星级/接单量/自开票</title></head>
<body>
<h1>导入门店星级/接单量/自开票</h1>
<%-- the store export re-imported: 门店星级 1-5, 接单量 > 0, 自开票 Y/N; the JSON answer {isOk, msg} shows in the frame below --%>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelNumAndLevel.do" enctype="multipart/form-data" target="answer">
	<p>Excel文件: <input type="file" name="infoExcel"/></p>
	<button type="submit">导入</button>
</form>
<iframe name="answer" title="导入结果"></iframe>
<form method="post" action="${mvc}/page/downloadNumAndLevel.do">
	<p>导出门店 编码: <input type="text" name="code"/> 名称: <input type="text" name="name"/> 联系人: <input type="text" name="person"/> <button type="submit">导出</button></p>
</form>
</body>
</html>
