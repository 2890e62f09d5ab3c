<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>京东自营服务单</title></head>
<body>
<h1>京东自营服务单</h1>
<p><a href="${mvc}/index.do">控制台</a> | <a href="${mvc}/page/importOrderJd.do">导入京东结算单</a></p>

<%-- the search answers JSON; the same filter fields drive the three reports, reconcile and debit --%>
<h2>查询</h2>
<form method="post" action="${mvc}/page/doSearchServiceOrderJd.do">
	订单编号 <input name="omsOrderSn"> 服务单号 <input name="serviceOrderSn"> 店铺 storeNo <input name="storeNo"><br>
	门店编码 <input name="shopCode"> 门店名称 <input name="shopName"> 结算机构编码 <input name="orgCode"> 结算机构名称 <input name="orgName"><br>
	安装状态 (0未安装,1已安装,2部分安装; 逗号分隔) <input name="isInstall">
	开票状态 (0未开票,1已开票,2部分开票; 逗号分隔) <input name="isInvoice">
	是否一致 <select name="isConsistent"><option value="">全部</option><option value="1">一致</option><option value="0">不一致</option></select><br>
	安装时间 <input name="timeFrom" value="${startDate}"> - <input name="timeTo" value="${endDate}">
	下单时间 <input name="orderTimeFrom"> - <input name="orderTimeTo">
	核销时间 <input name="verificationTimeFrom"> - <input name="verificationTimeTo"><br>
	页 <input name="cur_page" value="1"> 每页 <input name="page_size" value="20">
	<button type="submit">查询</button>
	<button type="submit" formaction="${mvc}/page/downloadInvoice.do">开票报表</button>
	<button type="submit" formaction="${mvc}/page/downloadServiceOrderJdDetail.do">服务单明细报表</button>
	<button type="submit" formaction="${mvc}/page/invoice.do">对账</button>
	<button type="submit" formaction="${mvc}/page/debit.do">核减不一致订单</button>
</form>

<h2>下载全部</h2>
<form method="post" action="${mvc}/page/downloadAllJd.do">
	订单编号 <input name="omsOrderSn"> 服务单号 <input name="serviceOrderSn"> 门店名称 <input name="shopName">
	分配状态 <input name="allotStatus"> 财务状态 <input name="financeStatus">
	<button type="submit">下载</button>
</form>

<h2>开票确认</h2>
<form method="post" action="${mvc}/page/orderInvoice.do">
	服务单ID (serviceId, 逗号分隔) <input name="ids"> <button type="submit">开票</button>
</form>

<h2>单个订单</h2>
<form method="get" action="${mvc}/page/toServiceOrderDetail.do">
	订单编号 <input name="omsOrderSn"> <button type="submit">详情</button>
	<button type="submit" formaction="${mvc}/page/toServiceOrderDetailSettle.do">结算单明细</button>
</form>
<form method="get" action="${mvc}/page/toServiceOrderDetailJdPage.do">
	服务单号 <input name="serviceOrderSn"> <button type="submit">服务单详情</button>
</form>
<form method="get" action="${mvc}/page/editOrder.do">
	订单编号 <input name="id"> <button type="submit">修改结算金额/备注</button>
	<button type="submit" formaction="${mvc}/page/editReturnOrder.do">部分退货</button>
</form>
</body>
</html>
