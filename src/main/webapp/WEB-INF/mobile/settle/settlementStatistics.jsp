<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>结算统计</title></head>
<body>
<h1>结算统计</h1>
<p>页签 (parameter): <c:out value="${parameter}"/> 类型 (type): <c:out value="${type}"/></p>
<p>项目类型 (programType): <c:out value="${programType}"/> 可发服务单 (isService): <c:out value="${isService}"/> 门店开关 (status): <c:out value="${status}"/></p>
<h2>结算单列表</h2>
<form method="get" action="${mvc}/page/settlementStatisti.do">
	<p>对账状态 (status): <select name="status"><option value="">全部</option><option value="1">已对账</option><option value="2">未对账</option></select></p>
	<p>结算状态 (statusJiesuan): <select name="statusJiesuan"><option value="">全部</option><option value="1">已结算</option><option value="2">未结算</option></select></p>
	<p>页码 (pageNo): <input type="text" name="pageNo" value="1"/></p>
	<button type="submit">查询</button>
</form>
<h2>填写发票金额</h2>
<form method="post" action="${mvc}/page/modifyInvoiceAmount.do">
	<p>结算月份 (installationTime): <input type="text" name="installationTime" placeholder="2026-12"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode"/></p>
	<p>发票类型 (type, 0-7): <input type="text" name="type"/></p>
	<button type="submit">提交</button>
</form>
<h2>发票金额与快递单号</h2>
<form method="post" action="${mvc}/page/modifyInvoiceAmountSettle.do">
	<p>结算月份 (installationTime): <input type="text" name="installationTime" placeholder="2026-12"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode"/></p>
	<p>快递单号 (expressNo): <input type="text" name="expressNo"/></p>
	<p>发票类型 (type, 0-7): <input type="text" name="type"/></p>
	<button type="submit">提交</button>
</form>
<h2>快递单号</h2>
<form method="post" action="${mvc}/page/courierNumberAndTime.do">
	<p>结算月份 (installationTime): <input type="text" name="installationTime" placeholder="2026-12"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode"/></p>
	<p>快递单号 (courierNumber): <input type="text" name="courierNumber"/></p>
	<button type="submit">提交</button>
</form>
<p><a href="${mvc}/page/settle.do">返回结算</a></p>
</body>
</html>
