<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单列表</title></head>
<body>
<h1>订单列表</h1>
<p>页签 (parameter): <c:out value="${parameter}"/> 类型 (type): <c:out value="${type}"/></p>
<p>项目类型 (programType): <c:out value="${programType}"/> 可发服务单 (isService): <c:out value="${isService}"/> 门店开关 (status): <c:out value="${status}"/></p>
<p>
	<a href="${mvc}/page/searchlist.do?id=1">待签收</a>
	<a href="${mvc}/page/searchlist.do?id=2">待安装</a>
	<a href="${mvc}/page/searchlist.do?id=3">全部</a>
	<a href="${mvc}/page/searchlist.do?id=4">已安装</a>
	<a href="${mvc}/page/searchlist.do?id=5">退货</a>
	<a href="${mvc}/page/searchlist.do?id=6">已取消</a>
	<a href="${mvc}/page/attendamce.do">预约日历</a>
	<a href="${mvc}/page/toSearchOrder.do">按单号查询</a>
</p>
<form method="get" action="${mvc}/page/mobileSearchList.do">
	<input type="hidden" name="parameter" value="<c:out value="${parameter}"/>"/>
	<p>订单号或手机号 (cNameUp): <input type="text" name="cNameUp"/></p>
	<p>预约日期 (str): <input type="text" name="str" value="<c:out value="${str}"/>" placeholder="2026/12/24"/></p>
	<p>安装月份 (installationTime): <input type="text" name="installationTime" value="<c:out value="${installationTime}"/>"/></p>
	<p>页码 (pageNo): <input type="text" name="pageNo" value="1"/></p>
	<button type="submit">查询</button>
</form>
<h2>订单详情</h2>
<form method="get" action="${mvc}/page/toOrderDetails.do">
	<input type="hidden" name="parameter" value="<c:out value="${parameter}"/>"/>
	<p>订单号 (omsOrderSn): <input type="text" name="omsOrderSn"/></p>
	<button type="submit">查看</button>
</form>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
