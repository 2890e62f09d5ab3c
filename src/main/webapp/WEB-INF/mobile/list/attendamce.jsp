<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>预约日历</title></head>
<body>
<h1>预约日历</h1>
<form method="get" action="${mvc}/page/mobileYearAndMonth.do">
	<p>年 (year): <input type="text" name="year"/> 月 (month): <input type="text" name="month"/></p>
	<button type="submit">查看当月预约</button>
</form>
<h2>某日的预约订单</h2>
<form method="get" action="${mvc}/page/toOrderTimeDate.do">
	<p>日期 (str): <input type="text" name="str" placeholder="2026/12/24"/></p>
	<button type="submit">查看</button>
</form>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
