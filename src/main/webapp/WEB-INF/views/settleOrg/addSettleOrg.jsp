<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入结算机构</title></head>
<body>
<h1>导入结算机构</h1>
<%-- columns 区域, 结算机构编码, 结算机构名称, 客户税号, 客户地址、电话, 客户银行、账号 (as exported); an existing
     code is updated, a new one added; a row with code or name missing saves nothing; JSON {isOk, msg} below --%>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelSettleOrg.do" enctype="multipart/form-data" target="answer">
	<p>Excel文件: <input type="file" name="infoExcel" accept=".xls,.xlsx"/> <button type="submit">导入</button></p>
</form>
<iframe name="answer" title="导入结果"></iframe>
<p><a href="${mvc}/page/toSettleOrgPage.do">返回列表</a></p>
</body>
</html>
