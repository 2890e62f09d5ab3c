<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务单</title></head>
<body>
<h1>服务单</h1>
<p><a href="${mvc}/index.do">控制台</a></p>

<%-- the search answers JSON {isOk, msg, result: page of service orders}, shown in the frame below;
     the exports use the same fields: a *Cnt route answers isOk 1 above 50 000 rows, else the file is streamed --%>
<form method="post" action="${mvc}/page/doSearchServiceOrder.do" target="answer">
	<p>订单编号: <input type="text" name="omsOrderSn"/> 服务单号: <input type="text" name="serviceOrderSn"/></p>
	<p>门店编码: <input type="text" name="shopCode"/> 门店名称: <input type="text" name="shopName"/> 店铺编码: <input type="text" name="storeNo"/></p>
	<p>状态: <select name="allotStatus">
		<option value="">全部</option><option value="-1">已作废</option><option value="0">待确认</option><option value="1">已拒绝</option>
		<option value="2">待收货</option><option value="3">待安装</option><option value="7">已核销</option><option value="4">待结算</option>
		<option value="5">待付款</option><option value="6">已完成</option><option value="11">已取消</option><option value="12">待退货</option>
		<option value="14">已退货</option><option value="13">申请退货</option></select>
	财务状态: <input type="text" name="financeStatus"/> 预约方式: <input type="text" name="installType"/></p>
	<p>安装时间: <input type="date" name="timeFrom" value="<c:out value="${startDate}"/>"/> - <input type="date" name="timeTo" value="<c:out value="${endDate}"/>"/>
	下单时间: <input type="date" name="addTimeFrom"/> - <input type="date" name="addTimeTo"/></p>
	<p>页码: <input type="number" name="cur_page" value="1"/> 每页: <input type="number" name="page_size" value="10"/></p>
	<button type="submit">查询</button>
	<button type="submit" formaction="${mvc}/page/downloadAll.do" formtarget="_self">导出全部</button>
	<button type="submit" formaction="${mvc}/page/downloadServiceOrderCnt.do">服务单导出条数</button>
	<button type="submit" formaction="${mvc}/page/downloadServiceOrder.do" formtarget="_self">导出服务单</button>
	<button type="submit" formaction="${mvc}/page/downloadServiceOrderDetailCnt.do">明细导出条数</button>
	<button type="submit" formaction="${mvc}/page/downloadServiceOrderDetail.do" formtarget="_self">导出服务单明细</button>
</form>

<h2>单个服务单</h2>
<form method="get" action="${mvc}/page/toServiceOrderDetailPage.do">服务单号: <input type="text" name="serviceOrderSn"/> <button type="submit">商品明细</button></form>
<form method="get" action="${mvc}/page/editServiceOrder.do">订单编号: <input type="text" name="id"/> <button type="submit">修改备注</button>
	<button type="submit" formaction="${mvc}/page/editServiceReturnOrder.do">部分退货</button></form>
<form method="get" action="${mvc}/page/appointmentInstall.do">订单编号: <input type="text" name="sn"/> <button type="submit">预约安装</button></form>
<form method="post" action="${mvc}/page/serviceOrderSettle.do" target="answer">订单编号: <input type="text" name="omsOrderSn"/> <button type="submit">发起结算</button></form>
<p><a href="${mvc}/page/toServiceOrderStandyPage.do">待收货服务单</a> <a href="${mvc}/page/toInstallList.do">核销码</a></p>

<h2>按钮权限 (DATA_BTN)</h2>
<ul><c:forEach items="${DATA_BTN}" var="b"><li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li></c:forEach></ul>

<iframe name="answer" title="结果" style="width:100%;height:20em"></iframe>
</body>
</html>
