<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<c:set var="tabStatus" value="0"/>
<c:set var="tabType" value=""/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>待安装订单</title></head>
<body>
<h1>待安装订单</h1>
<form method="post" action="${mvc}/page/doSearchOmsOrderStandy.do" target="omsOrderAnswer">
	待分配订单 订单号: <input type="text" name="omsOrderSn"/> 页码: <input type="text" name="cur_page" value="1"/> 每页: <input type="text" name="page_size" value="10"/>
	<button type="submit">查询</button>
</form>
<%@ include file="omsOrderForms.jspf" %>
</body>
</html>
