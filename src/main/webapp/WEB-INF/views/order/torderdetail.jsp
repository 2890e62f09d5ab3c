<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单详情</title></head>
<body>
<h1>订单详情 <c:out value="${omsOrderSn}"/></h1>
<p><a href="${mvc}/page/toInstallList.do?omsOrderSn=<c:out value="${omsOrderSn}"/>">核销码</a></p>

<h2>商品 (omsOrderGoodsList)</h2>
<table border="1">
	<tr><th>配货单号</th><th>商品编码</th><th>商品名称</th><th>数量</th><th>价格</th></tr>
	<c:forEach items="${omsOrderGoodsList}" var="g">
	<tr><td><c:out value="${g.orderNo}"/></td><td><c:out value="${g.customCode}"/></td><td><c:out value="${g.goodsName}"/></td>
		<td><c:out value="${g.goodsNumber}"/></td><td><c:out value="${g.goodsPrice}"/></td></tr>
	</c:forEach>
</table>

<%-- delivery orders with their goods and states: JSON {isOk, msg, resultData} --%>
<form method="post" action="${mvc}/page/installOrderDetails.do" target="answer">
	<input type="hidden" name="omsOrderSn" value="<c:out value="${omsOrderSn}"/>"/>
	<button type="submit">配货单</button>
</form>
<iframe name="answer" title="结果" style="width:100%;height:15em"></iframe>
</body>
</html>
