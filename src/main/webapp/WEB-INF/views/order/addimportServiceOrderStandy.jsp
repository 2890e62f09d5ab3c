<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>导入确认收货</title></head>
<body>
<h1>导入确认收货</h1>
<p><a href="${mvc}/page/toServiceOrderStandyPage.do">待收货服务单</a></p>
<%-- Excel rows: 服务单号, 订单编号, 门店名称, 状态 (已收货), 金额 — the layout of the waiting-list export;
     the answer is JSON {isOk, msg} --%>
<form method="post" action="${mvc}/page/doImportQuickStarServiceOrderStandyExcel.do" enctype="multipart/form-data" target="answer">
	<p>Excel: <input type="file" name="infoExcel"/></p>
	<button type="submit">导入</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:10em"></iframe>
</body>
</html>
