<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>核销码管理</title></head>
<body>
<h1>核销码管理</h1>
<p><a href="${mvc}/index.do">控制台</a> | <a href="${mvc}/page/importOrderSettleJd.do">上载自营结算</a> | <a href="${mvc}/page/importOrderSettleJdInvoice.do">上载开票状态</a></p>

<%-- the search answers JSON; the export takes the same filters (check the count first) --%>
<h2>查询</h2>
<form method="post" action="${mvc}/page/doSearchValidationCode.do">
	核销码 <input name="validationCode"> 订单编号 <input name="omsOrderSn" value="<c:out value='${omsOrderSn}'/>"> 服务单号 <input name="serviceOrderSn"><br>
	门店编码 <input name="shopCode"> 门店名称 <input name="shopName"> 结算机构编码 <input name="orgCode"> 结算机构名称 <input name="orgName"><br>
	核销状态 <select name="status"><option value="">全部</option><option value="1">已核销</option><option value="0">未核销</option><option value="-1">已作废</option></select>
	是否一致 <select name="isConsistent"><option value="">全部</option><option value="1">是</option><option value="2">否</option><option value="0">未处理</option></select>
	是否开票 <select name="isInvoice"><option value="">全部</option><option value="1">是</option><option value="0">否</option></select>
	JD核销状态 <input name="jdStatus"><br>
	下单时间 <input name="orderTimeFrom" value="${startDate}"> - <input name="orderTimeTo" value="${endDate}">
	核销时间 <input name="verificationTimeFrom"> - <input name="verificationTimeTo">
	开票时间 <input name="invoiceTimeFrom"> - <input name="invoiceTimeTo">
	结算时间 <input name="settleTimeFrom"> - <input name="settleTimeTo"><br>
	页 <input name="cur_page" value="1"> 每页 <input name="page_size" value="20">
	<button type="submit">查询</button>
	<button type="submit" formaction="${mvc}/page/downloadValidationCodeCnt.do">导出数量检查</button>
	<button type="submit" formaction="${mvc}/page/downloadValidationCode.do">导出</button>
</form>

<h2>单个核销码</h2>
<form method="get" action="${mvc}/page/editValidationCode.do">
	订单编号 <input name="omsOrderSn"> 核销码 <input name="validationCode"> <button type="submit">编辑</button>
</form>
<form method="post" action="${mvc}/page/operateReturn.do">
	订单编号 <input name="omsOrderSn"> 服务单号 <input name="serviceOrderSn"> 核销码 <input name="validationCode"> 商品编码 <input name="customCode">
	<button type="submit">部分退货</button>
</form>

<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b"><li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li></c:forEach>
</ul>
</body>
</html>
