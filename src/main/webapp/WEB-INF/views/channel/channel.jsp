<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>渠道管理</title></head>
<body>
<h1>渠道管理</h1>
<%-- /page/doSearchChannel.do answers JSON {isOk, msg, result: {list, totalCount, ...}}, 10 rows a page, in the
     frame below; the date range is on the creation date, end day included --%>
<form method="post" action="${mvc}/page/doSearchChannel.do" target="answer">
	<p>渠道编码: <input type="text" name="channelCode"/> 渠道名称: <input type="text" name="channelName"/>
		门店编码: <input type="text" name="shopCode"/> 活动: <input type="text" name="event"/>
		商品描述: <input type="text" name="itemDescription"/></p>
	<p>状态: <select name="status"><option value="">全部</option><option value="1">启用</option><option value="0">禁用</option></select>
		创建时间: <input type="date" name="timeFrom"/> 至 <input type="date" name="timeTo"/></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
		<button type="submit">查询</button></p>
</form>
<iframe name="answer" title="结果" width="100%" height="300"></iframe>

<p><a href="${mvc}/page/addChannel.do">新增渠道</a></p>
<form method="get" action="${mvc}/page/editChannel.do">
	<p>渠道ID: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>
<%-- /page/updateStatus.do answers JSON {isOk, msg} in the frame above --%>
<form method="post" action="${mvc}/page/updateStatus.do" target="answer">
	<p>渠道ID: <input type="text" name="id"/>
		<select name="status"><option value="1">启用</option><option value="0">禁用</option></select>
		<button type="submit">启用/禁用</button></p>
</form>
</body>
</html>
