<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>待收货服务单</title></head>
<body>
<h1>待收货服务单</h1>
<p><a href="${mvc}/page/toServiceOrderPage.do">服务单</a></p>

<%-- open service orders (not cancelled); JSON {isOk, msg, result: page}; the export takes the same fields --%>
<form method="post" action="${mvc}/page/doSearchServiceOrderStandy.do" target="answer">
	<p>订单编号: <input type="text" name="omsOrderSn"/> 服务单号: <input type="text" name="serviceOrderSn"/> 门店名称: <input type="text" name="shopName"/></p>
	<p>状态: <select name="allotStatus"><option value="2">待收货</option><option value="">全部</option></select>
	页码: <input type="number" name="cur_page" value="1"/> 每页: <input type="number" name="page_size" value="10"/></p>
	<button type="submit">查询</button>
	<button type="submit" formaction="${mvc}/page/downloadServiceOrderStandy.do" formtarget="_self">导出</button>
</form>
<p><a href="${mvc}/page/importServiceOrderStandy.do">导入确认收货</a></p>

<h2>按钮权限 (DATA_BTN)</h2>
<ul><c:forEach items="${DATA_BTN}" var="b"><li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li></c:forEach></ul>

<iframe name="answer" title="结果" style="width:100%;height:20em"></iframe>
</body>
</html>
