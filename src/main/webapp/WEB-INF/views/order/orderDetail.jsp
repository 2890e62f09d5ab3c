<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单详情</title></head>
<body>
<h1>订单详情 <c:out value="${omsOrderSn}"/></h1>
<c:choose><c:when test="${empty result_bean}"><p>订单不存在</p></c:when><c:otherwise>
<table border="1">
	<tr><th>订单号</th><td><c:out value="${result_bean.omsOrderSn}"/></td><th>服务单号</th><td><c:out value="${result_bean.relatingServiceSn}"/></td></tr>
	<tr><th>网店</th><td><c:out value="${result_bean.storeNo}"/> <c:out value="${result_bean.storeName}"/></td><th>渠道</th><td><c:out value="${result_bean.channelCode}"/></td></tr>
	<tr><th>下单时间</th><td><c:out value="${result_bean.addTime}"/></td><th>付款时间</th><td><c:out value="${result_bean.clearTime}"/></td></tr>
	<tr><th>客户</th><td><c:out value="${result_bean.userName}"/></td><th>收货人</th><td><c:out value="${result_bean.consignee}"/></td></tr>
	<tr><th>地址</th><td colspan="3"><c:out value="${result_bean.province}${result_bean.city}${result_bean.zone}${result_bean.address}"/></td></tr>
	<tr><th>数量</th><td><c:out value="${result_bean.qty}"/></td><th>金额</th><td><c:out value="${result_bean.goodsAmount}"/></td></tr>
	<tr><th>门店</th><td><c:out value="${result_bean.shopCode}"/> <c:out value="${result_bean.shopName}"/></td><th>门店地址</th><td><c:out value="${result_bean.shopAddress}"/></td></tr>
	<tr><th>订单状态</th><td><c:out value="${result_bean.orderStatus}"/></td><th>分配状态</th><td><c:out value="${result_bean.allotStatus}"/></td></tr>
	<tr><th>取消状态</th><td><c:out value="${result_bean.cancelStatus}"/></td><th>配送状态</th><td><c:out value="${result_bean.shipStatus}"/></td></tr>
	<tr><th>买家留言</th><td><c:out value="${result_bean.postscript}"/></td><th>卖家备注</th><td><c:out value="${result_bean.sellerRemark}"/></td></tr>
</table>
</c:otherwise></c:choose>
<p><a href="${mvc}/page/toOmsOrderPage.do">返回订单列表</a></p>
</body>
</html>
