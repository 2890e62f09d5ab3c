<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>上载开票状态</title></head>
<body>
<h1>上载开票状态</h1>
<p><a href="${mvc}/page/toValidationCodePage.do">核销码管理</a></p>
<p>表格为核销码导出的格式 (24列)；开票日期 yyyy-MM-dd，空为当前时间。</p>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelOrderSettleJdInvoice.do" enctype="multipart/form-data">
	<input type="file" name="infoExcel"> <button type="submit">上载</button>
</form>
<h2>下载错误数据</h2>
<form method="get" action="${mvc}/page/downloadErrorInfo">
	文件名 (fileName) <input name="fileName"> <button type="submit">下载</button>
</form>
</body>
</html>
