<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入京东结算单</title></head>
<body>
<h1>导入京东结算单</h1>
<p><a href="${mvc}/page/toServiceOrderJdPage.do">京东自营服务单</a></p>
<p>列: 核销单号, 订单编号, 实物SKU, 服务项目, 结算价格, 核销门店, 下单时间, 核销时间, 服务商, 订单机构 (不超过5000行)</p>
<form method="post" action="${mvc}/page/doImportQuickStarOrderExcelOrderJd.do" enctype="multipart/form-data">
	<input type="file" name="infoExcel"> <button type="submit">导入</button>
</form>
<h2>下载错误数据</h2>
<form method="get" action="${mvc}/page/downloadErrorInfo">
	文件名 (fileName) <input name="fileName"> <button type="submit">下载</button>
</form>
</body>
</html>
