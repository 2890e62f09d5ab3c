<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>TAP 订单</title></head>
<body>
<h1>TAP 订单</h1>
<p>来源单号 (fromNo): <c:out value="${fromNo}"/> 门店 (shopCode): <c:out value="${shopCode}"/> 页签 (parameter): <c:out value="${parameter}"/></p>
<form method="get" action="${mvc}/page/mobileSearchListMarsTap.do">

	<p>订单号 (cNameUp): <input type="text" name="cNameUp" value="<c:out value="${fromNo}"/>"/></p>
	<p>页码 (pageNo): <input type="text" name="pageNo" value="1"/></p>
	<button type="submit">查询</button>
</form>
<h2>验收安装</h2>
<form method="post" action="${mvc}/page/installationServiceOrder.do">
	<p>订单号 (omsOrderSn): <input type="text" name="omsOrderSn"/></p>
	<button type="submit">验收</button>
</form>
<h2>验证安装码 (MARS)</h2>
<form method="post" action="${mvc}/page/validateInstallCodeMars.do">
	<p>订单号 (omsOrderSn): <input type="text" name="omsOrderSn"/></p>
	<p>安装码 (installCode): <input type="text" name="installCode"/></p>
	<input type="hidden" name="cnt" value="1"/>
	<button type="submit">验证</button>
</form>
<h2>确认安装 (MARS)</h2>
<form method="post" action="${mvc}/page/InstallationAndOmsOrderSnMars.do">
	<p>订单号 (omsOrderSn): <input type="text" name="omsOrderSn"/></p>
	<p>服务码 (Installation): <input type="text" name="Installation"/></p>
	<button type="submit">确认安装</button>
</form>
</body>
</html>
