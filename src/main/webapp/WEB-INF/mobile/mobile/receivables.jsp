<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>应收款</title></head>
<body>
<h1>应收款</h1>
<h2>确认到账</h2>
<form method="post" action="${mvc}/page/modifyStatus.do">
	<p>结算月份 (installationTime): <input type="text" name="installationTime" placeholder="2026-12"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode"/></p>
	<button type="submit">确认到账</button>
</form>
<h2>修改结算单状态</h2>
<form method="post" action="${mvc}/page/modifyOrderStatus.do">
	<p>订单号 (sn): <input type="text" name="sn"/></p>
	<button type="submit">提交</button>
</form>
<p><a href="${mvc}/page/settle.do">返回结算</a></p>
</body>
</html>
