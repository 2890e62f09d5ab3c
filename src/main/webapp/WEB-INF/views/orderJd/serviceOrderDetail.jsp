<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>京东服务单详情</title></head>
<body>
<h1>京东服务单详情</h1>
<p><a href="${mvc}/page/toServiceOrderDetailSettle.do?omsOrderSn=<c:out value='${omsOrderSn}'/>">结算单明细</a></p>
<table border="1">
<tr><th>订单编号</th><td><c:out value="${omsOrderSn}"/></td></tr>
<tr><th>服务单号</th><td><c:out value="${serviceOrderSn}"/></td></tr>
<tr><th>门店</th><td><c:out value="${result_bean.shopCode}"/> <c:out value="${result_bean.shopName}"/></td></tr>
<tr><th>分配/安装/开票状态</th><td><c:out value="${result_bean.allotStatus}"/> / <c:out value="${result_bean.installStatus}"/> / <c:out value="${result_bean.isInvoice}"/></td></tr>
<tr><th>服务费用</th><td><c:out value="${result_bean.serviceAmount}"/></td></tr>
<tr><th>JD结算机构/价格/核销数量</th><td><c:out value="${result_bean.orgName}"/> / <c:out value="${result_bean.settlePrice}"/> / <c:out value="${result_bean.verificationQty}"/></td></tr>
<tr><th>是否一致</th><td><c:out value="${result_bean.isConsistent}"/></td></tr>
<tr><th>安装时间</th><td><c:out value="${result_bean.installationTime}"/></td></tr>
<tr><th>备注</th><td><c:out value="${result_bean.remark}"/></td></tr>
</table>
</body>
</html>
