<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<c:set var="sn" value="${empty serviceOrderSn ? param.serviceOrderSn : serviceOrderSn}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>服务单详情</title></head>
<body>
<h1>服务单详情</h1>
<table border="1">
<tr><th>服务单号</th><td><c:out value="${sn}"/></td></tr>
<tr><th>订单编号</th><td><c:out value="${omsOrderSn}"/></td></tr>
<tr><th>门店</th><td><c:out value="${result_bean.shopCode}"/> <c:out value="${result_bean.shopName}"/></td></tr>
<tr><th>分配/财务状态</th><td><c:out value="${result_bean.allotStatus}"/> / <c:out value="${result_bean.financeStatus}"/></td></tr>
<tr><th>服务费用</th><td><c:out value="${result_bean.serviceAmount}"/></td></tr>
</table>
<h2>商品</h2>
<table border="1">
<tr><th>商品编码</th><th>商品名称</th><th>数量</th><th>服务费</th></tr>
<c:forEach items="${result_bean.goodsList}" var="g">
<tr><td><c:out value="${g.customCode}"/></td><td><c:out value="${g.goodsName}"/></td><td><c:out value="${g.goodsNumber}"/></td><td><c:out value="${g.servicePrice}"/></td></tr>
</c:forEach>
</table>

<%-- the goods of the service order: JSON {isOk, msg, result: page of goods lines} --%>
<form method="post" action="${mvc}/page/doSearchServiceOrderGoods.do" target="answer">
	<p>服务单号: <input type="text" name="serviceOrderSn" value="<c:out value="${sn}"/>"/>
	页码: <input type="number" name="cur_page" value="1"/> 每页: <input type="number" name="page_size" value="10"/></p>
	<button type="submit">查询商品</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:20em"></iframe>
</body>
</html>
