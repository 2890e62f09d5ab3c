<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单详情</title></head>
<body>
<h1>订单详情</h1>
<p>订单号 (omsOrderSn): <c:out value="${omsOrderSn}"/> 页签 (parameter): <c:out value="${parameter}"/></p>
<table border="1">
	<tr><th>发货单号</th><th>商品编码</th><th>商品名称</th><th>数量</th><th>成交价</th></tr>
	<c:forEach items="${omsOrderGoodsList}" var="g">
	<tr><td><c:out value="${g.orderNo}"/></td><td><c:out value="${g.cai}"/></td><td><c:out value="${g.goodsName}"/></td>
		<td><c:out value="${g.goodsNumber}"/></td><td><c:out value="${g.transactionPrice}"/></td></tr>
	</c:forEach>
</table>
<p>
	<a href="${mvc}/page/toOrderDetailsBySn.do?omsOrderSn=<c:out value="${omsOrderSn}"/>">发货与物流</a>
	<a href="${mvc}/page/toOmsOrderSnBy.do?omsOrderSn=<c:out value="${omsOrderSn}"/>">仓库状态</a>
	<a href="${mvc}/page/getOmsOrder.do?omsOrderSn=<c:out value="${omsOrderSn}"/>">车牌号</a>
</p>
<h2>签收</h2>
<form method="post" action="${mvc}/page/toReceipt.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>发货单号 (orderNo): <input type="text" name="orderNo"/></p>
	<button type="submit">签收</button>
</form>
<form method="post" action="${mvc}/page/deliveryPack.do">
	<p>服务单号 (serviceOrderSn): <input type="text" name="serviceOrderSn"/></p>
	<button type="submit">服务单到货</button>
</form>
<h2>验证安装码</h2>
<form method="post" action="${mvc}/page/validateInstallCode.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>安装码 (installCode): <input type="text" name="installCode"/></p>
	<input type="hidden" name="cnt" value="1"/>
	<button type="submit">验证</button>
</form>
<h2>确认安装</h2>
<form method="post" action="${mvc}/page/InstallationAndOmsOrderSn.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>服务码 (Installation): <input type="text" name="Installation"/></p>
	<button type="submit">确认安装</button>
</form>
<h2>车牌号与 VIN</h2>
<form method="post" action="${mvc}/page/validateVinCode.do">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>VIN (vinCode): <input type="text" name="vinCode"/></p>
	<button type="submit">校验 VIN</button>
</form>
<form method="post" action="${mvc}/page/updatePlateNumber.do">
	<input type="hidden" name="sn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>车牌号 (plateNumber): <input type="text" name="plateNumber"/></p>
	<p>VIN (vinCode): <input type="text" name="vinCode"/></p>
	<button type="submit">保存</button>
</form>
<h2>退货</h2>
<form method="post" action="${mvc}/page/modifyExpressNoBySn.do">
	<input type="hidden" name="sn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>快递单号 (courierNumber): <input type="text" name="courierNumber"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode"/></p>
	<button type="submit">退货寄回</button>
</form>
<form method="post" action="${mvc}/page/modifyCancelStatus.do">
	<input type="hidden" name="sn" value="<c:out value="${omsOrderSn}"/>"/>
	<p>快递单号 (courierNumber): <input type="text" name="courierNumber"/></p>
	<p>门店编码 (shopCode): <input type="text" name="shopCode"/></p>
	<button type="submit">退款</button>
</form>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
